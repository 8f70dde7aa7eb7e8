package app.request;

public class ContactRequestObj {
}
