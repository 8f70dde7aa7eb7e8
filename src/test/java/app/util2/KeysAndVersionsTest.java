package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import app.version.LibraryVersion;

import org.junit.Test;

public class KeysAndVersionsTest {

    @Test
    public void prefixedKeyJoinsWithAnUnderscoreAndAcceptsOnlyLettersAndDigits() {
        PrefixedKey key = new PrefixedKey("user");
        assertEquals("user_42", key.build(42));
        assertEquals("user_Éa7", key.build("Éa7"));

        IllegalArgumentException error = assertThrows(IllegalArgumentException.class, () -> key.build("a_b"));
        assertEquals("Invalid key: a_b", error.getMessage());
        assertThrows(IllegalArgumentException.class, () -> key.build(""));
    }

    @Test
    public void libraryVersionsMatchOnNameAndVersionExactly() {
        LibraryVersion version = new LibraryVersion("fire-core", "20.0.0");
        assertEquals(new LibraryVersion("fire-core", "20.0.0"), version);
        assertEquals(new LibraryVersion("fire-core", "20.0.0").hashCode(), version.hashCode());
        assertNotEquals(new LibraryVersion("fire-core", "20.0.0-A"), version);
        assertNotEquals(new LibraryVersion("Fire-core", "20.0.0"), version);
        assertEquals("LibraryVersion{libraryName=fire-core, version=20.0.0}", version.toString());
        assertThrows(NullPointerException.class, () -> new LibraryVersion("fire-core", null));
    }
}
