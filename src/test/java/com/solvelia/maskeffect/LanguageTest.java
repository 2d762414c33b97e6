/*
 * Checks that a player's language choice picks the language file's messages, survives restarts and
 * refuses names with no file.
 */
package com.solvelia.maskeffect;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class LanguageTest extends ServerTest {

    @Test
    void aPlayerReadsTheLanguageHeChoseAlsoAfterARestart() throws Exception {
        start(true, true);
        // Running help writes its default texts into English.yml on stop.
        act("join Steve", "cmd Steve masks help", "stop");
        assertTrue(file("Languages/English.yml").contains("HELP: Help"));
        // Deutsch holds only the help title, so every other message falls back to the default
        // written into it.
        Files.write(new File("plugins/MaskEffect/Languages/Deutsch.yml").toPath(), "COMMAND:\n  HELP:\n    HELP: Hilfe\n".getBytes("UTF-8"));
        start(true, false);
        String out = act("join Steve", "join Alex", "cmd Steve language set Deutsch", "cmd Steve masks help", "cmd Alex masks help", "stop");
        // Alex never chose a language and still reads English.
        assertTrue(out.contains("[Steve] Your language is now Deutsch.") && out.contains("[Steve]  - Hilfe - ") && out.contains("[Alex]  - Help - "));

        start(true, false);
        assertTrue(act("join Steve", "cmd Steve masks help").contains("[Steve]  - Hilfe - "));
    }

    @Test
    void anUnknownLanguageIsRefusedAndTheChoiceStays() throws Exception {
        start(true, true);
        String out = act("join Steve", "cmd Steve language set Nowhere", "cmd Steve masks help");
        // English is the only file, so it is the whole list.
        assertTrue(out.contains("[Steve] Uh oh, Nowhere wasn't found. Languages: English") && out.contains("[Steve]  - Help - "));
    }

}
