package app.card;

public class CardRequestObj {
}
