package app.contract;

public class ContractRequestObj {
}
