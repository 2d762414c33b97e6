/*
 * Checks the text of /masks help by page, by command name and for the admin page, plus its error
 * replies. The exact strings come from the English defaults, since each test starts with no
 * language files.
 */
package com.solvelia.maskeffect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CommandsTest extends ServerTest {

    @Test
    void helpListsPagesCommandsAndTheAdminCommands() throws Exception {
        start(true, true);
        act("join Steve", "op Steve");
        // Page 1 lists exactly two entries, heads and help, each followed by its description.
        assertEquals("[Steve]  - Help - \n[Steve] ----------\n[Steve]  - /masks heads \n[Steve]    - List your total heads.\n"
                + "[Steve]  - /masks Help {Page Number / Command}\n[Steve]    - A help command to give you information.\n", act("cmd Steve masks help 1"));
        assertTrue(act("cmd Steve masks help heads").endsWith("[Steve]  - /masks heads \n[Steve]    - List your total heads.\n"));
        String admin = act("cmd Steve masks help admin");
        assertTrue(admin.contains("/masks getmask <Mask>") && admin.contains("/masks getenchant <Enchant>") && admin.contains("/masks Help admin"));
        assertTrue(act("cmd Steve masks help admin 1").contains("/masks getmask <Mask>"));
        // An unknown name answers with the not-found message.
        assertTrue(act("cmd Steve masks help nothing").contains("[Steve] Uh oh, that command wasn't found!"));
        // Two arguments after help that are not "admin" give the error reply.
        assertTrue(act("cmd Steve masks help 1 2").contains("[Steve] Uh oh, that didn't work right."));
    }

    @Test
    void adminHelpNeedsItsPermission() throws Exception {
        start(true, true);
        // Alex is not op, so the admin page is refused.
        assertTrue(act("join Alex", "cmd Alex masks help admin").contains("[Alex] Uh oh, you don't have permissions for that command!"));
    }

}
