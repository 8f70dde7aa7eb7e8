package history;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;

public class HistoryRequestTest {

    @Test
    public void aNewRequestAsksForTheListableStatusesOnly() {
        assertEquals(Arrays.asList("PENDING", "ACCEPTED", "CANCELLED", "REVERSED", "SUSPECTED"),
                new HistoryRequest().getState());
    }
}
