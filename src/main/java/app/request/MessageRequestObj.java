package app.request;

public class MessageRequestObj {
}
