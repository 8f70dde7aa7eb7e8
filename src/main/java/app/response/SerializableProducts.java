package app.response;

public class SerializableProducts {
}
