package app.inquiry;

public class EnrollmentInquiryResponse {
}
