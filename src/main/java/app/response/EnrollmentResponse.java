package app.response;

public class EnrollmentResponse {
}
