package app.statement;

public class AccountLinkRequestObj {
}
