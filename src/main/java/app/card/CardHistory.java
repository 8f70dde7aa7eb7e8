package app.card;

public class CardHistory {
}
