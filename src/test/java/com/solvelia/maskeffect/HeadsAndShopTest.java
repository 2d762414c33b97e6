/*
 * Checks head counting from kills, getmask and getenchant, the cauldron shop and applying an
 * enchanted book to a mask. Head counts are saved in Config.yml on stop, so one test also restarts
 * without wiping the files to see that they are read back.
 */
package com.solvelia.maskeffect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solvelia.maskeffect.api.item.ItemManager;
import com.solvelia.maskeffect.main.Mask;

import org.bukkit.Material;
import org.junit.jupiter.api.Test;

class HeadsAndShopTest extends ServerTest {

    @Test
    void onlyPlayerKillsOfMaskMobsAddHeadsAndTheCountsSurviveARestart() throws Exception {
        start(true, true);
        // "kill none" leaves the mob without a killer and a PIG is not a mask mob, so only Steve's
        // two HORSE kills count.
        String out = act("join Steve", "join Alex", "kill Steve HORSE 2", "kill none HORSE", "kill Steve PIG", "cmd Steve masks heads", "cmd Alex masks heads", "cmd console masks heads", "stop");
        assertTrue(out.contains("[Steve]  - Horse\n[Steve]    - 2\n"));
        assertTrue(out.contains("[Alex]  - Horse\n[Alex]    - 0\n"));
        assertTrue(out.contains("[console] Oh uh, this is a player only command."));
        // Saved under the mask's key in Config.yml, nested two levels deep.
        assertTrue(file("Config.yml").contains("Horse:\n      Heads: 2"));

        // start clears the counts in memory, so the 2 can only come from the saved file.
        start(true, false);
        assertTrue(act("join Steve", "cmd Steve masks heads").contains("[Steve]  - Horse\n[Steve]    - 2\n"));
    }

    @Test
    void getmaskAndGetenchantNeedThePermissionAndOneArgument() throws Exception {
        start(true, true);
        // The first getmask runs before op and is refused; getmask without its argument and the
        // console's attempt both get the usage line.
        String out = act("join Steve", "cmd Steve masks getmask Horse", "op Steve", "cmd Steve masks getmask", "cmd console masks getmask Horse",
                "cmd Steve masks getmask Horse", "cmd Steve maskseffect getenchant Thorns");
        assertTrue(out.contains("[Steve] Uh oh, seems you don't have perms."));
        assertTrue(out.contains("[Steve] /masks <heads") && out.contains("[console] /masks <heads"));
        // Only two items arrive, so the refused and wrong calls gave nothing.
        assertTrue(ItemManager.isEqual(player("Steve").getInventory().getItem(0), Mask.Horse.getWearableItem(player("Steve"))));
        assertEquals(Material.ENCHANTED_BOOK, player("Steve").getInventory().getItem(1).getType());
        assertNull(player("Steve").getInventory().getItem(2));
    }

    @Test
    void theCauldronShopSellsAWorkingMaskForHeadsOnly() throws Exception {
        start(true, true);
        // Twelve Horse kills give 12 heads; clicking slot 5 with 0 Zombie heads must neither buy
        // nor let the item be taken.
        String out = act("join Steve", "tick", "kill Steve HORSE 12", "use Steve CAULDRON", "click Steve 4", "click Steve 5 SHIFT_LEFT", "click Steve 5");
        assertTrue(out.contains("You don't have enough heads for the Zombie mask. It costs 10 Zombie heads and you have 0 Zombie heads."));
        assertNull(player("Steve").getInventory().getItem(0));
        assertNull(player("Steve").getItemOnCursor());

        out = act("use Steve CAULDRON", "click Steve 4", "click Steve 1", "cmd Steve masks heads", "wear Steve 0", "tick 5", "show Steve");
        // 12 heads minus the price of 10 leaves 2.
        assertTrue(out.contains("You have bought Horse for 10, now you have 2 Horse heads left."));
        assertTrue(out.contains("[Steve]  - Horse\n[Steve]    - 2\n"));
        assertTrue(has(out, "effects \\[SPEED:\\d+t-x2]"));
    }

    @Test
    void aMaskIsNeverPlacedAndAnEnchantBookIsUsedUpOnIt() throws Exception {
        start(true, true);
        // Placing the mask on STONE is cancelled; after switching to hotbar slot 8 the same use
        // goes through; the book is then picked up from slot 1 and dropped on the mask in slot 0.
        String out = act("join Steve", "op Steve", "tick", "cmd Steve masks getmask Horse", "cmd Steve masks getenchant Thorns", "use Steve STONE", "hold Steve 8", "use Steve STONE",
                "cursor Steve 1", "click Steve 0", "wear Steve 0", "tick 5", "show Steve");
        assertTrue(out.contains("use STONE: cancelled\n[server] use STONE: done"));
        // The worn mask carries THORNS and the cursor is empty, so the book was used up.
        assertTrue(out.contains("helmet SKULL_ITEM x1 'Horse' [Abillity: Extra speed.] {THORNS=1}"));
        assertNull(player("Steve").getItemOnCursor());
        assertTrue(has(out, "effects \\[SPEED:\\d+t-x2]"));
    }

}
