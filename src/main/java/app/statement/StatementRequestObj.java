package app.statement;

public class StatementRequestObj {
}
