package app.data;

/**
 * One row of the vault's security table: the calculator password and the security question and
 * answer. A field stays null while its column is unset.
 */
public class SecurityRecord {
    public String password;
    public String question;
    public String answer;
}
