package j2;

import java.io.Serializable;

/** A profile installer's diagnostics callback (a library piece): c for a diagnostic code, j for a result code with its data. */
public interface b_2 {
    void c(int code);

    void j(int code, Serializable data);
}
