package app.statement;

public class TransferDetailRequestObj {
}
