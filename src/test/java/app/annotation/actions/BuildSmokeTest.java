package app.annotation.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** Proves the build: the tree compiles and the message bundle is on the class path. */
class BuildSmokeTest {

    @Test
    void messagesBundleFormatsItsKeys() {
        assertEquals("Annotation A moved.", Messages.format("view.annotation.move.success", "A"));
    }
}
