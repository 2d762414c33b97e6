/*
 * Checks what wearing masks does on the running plugin: potion effects on the wearer and nearby
 * players, what a wearer's hit does to its target, and fall damage. Each test starts a fresh
 * server, joins players with the actions and reads the printed state.
 */
package com.solvelia.maskeffect;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solvelia.maskeffect.main.PluginMain;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

class AbilitiesTest extends ServerTest {

    /**
     * Steve gets the given mask and puts it on, then the ticks pass.
     */
    static void wear(String mask, int ticks) throws Exception {
        // Uses the first empty inventory slot, which is where getmask is expected to place the new
        // mask.
        int slot = 0;
        while (player("Steve").getInventory().getItem(slot) != null) slot++;
        act("cmd Steve masks getmask " + mask, "wear Steve " + slot, "tick " + ticks);
    }

    @Test
    void masksPutOnGiveTheirEffectsUntilTakenOffAndAgainWhenPutBackOn() throws Exception {
        start(true, true);
        // Alex stands 2 blocks away and Bob 3, so the Wither check tells the two distances apart.
        act("join Steve", "join Alex 2 0 0", "join Bob 3 0 0", "op Steve", "tick");
        wear("Horse", 25);
        assertTrue(has(act("show Steve"), "effects \\[SPEED:\\d+t-x2]"));
        // Taking the mask off clears the effect within 30 ticks, and putting it back on restores
        // it within 5.
        String out = act("wear Steve none", "tick 30", "show Steve", "wear Steve 0", "tick 5", "show Steve");
        assertTrue(out.contains("effects []") && has(out, "effects \\[SPEED:\\d+t-x2]"));

        // Each change of mask first takes the previous one off and waits 30 ticks, so the old
        // mask's effects are gone.
        act("wear Steve none", "tick 30");
        wear("Rabbit", 5);
        assertTrue(has(act("show Steve"), "effects \\[SPEED:\\d+t-x1, JUMP:\\d+t-x2]"));

        act("wear Steve none", "tick 30");
        player("Alex").addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 200, 0));
        wear("Wither", 5);
        // Alex's earlier SPEED must be gone, with WITHER left as his one effect, while Bob 3
        // blocks away gets nothing.
        assertTrue(has(act("show Alex"), "effects \\[WITHER:\\d+t-x1]"));
        assertTrue(act("show Bob").contains("effects []"));
    }

    @Test
    void masksOnAHitterPoisonMultiplyBurnAndHealUpTo20() throws Exception {
        start(true, true);
        act("join Steve", "op Steve", "tick");
        // A percent of 1.0 keeps the check independent of the configured 0.5.
        PluginMain.config.getConfig().set("Helmet.Zombie.Poison.Percent", 1.0);
        wear("Zombie", 5);
        // 20 health minus the 4 damage leaves 16.0, with 200 ticks of poison.
        assertTrue(act("hit Steve ZOMBIE 4").contains("ZOMBIE: health 16.0, fire 0, effects [POISON:200t-x1]"));

        wear("Creeper", 5);
        Matcher damage = Pattern.compile("damage ([0-9.]+)").matcher(act("hit Steve ZOMBIE 4"));
        assertTrue(damage.find());
        // The Creeper mask must raise the damage of 4 without doubling it.
        assertTrue(Double.parseDouble(damage.group(1)) > 4 && Double.parseDouble(damage.group(1)) < 8);

        wear("Blaze", 5);
        assertTrue(act("hit Steve ZOMBIE 4").contains("ZOMBIE: health 16.0, fire 80"));

        wear("Skeleton", 5);
        // After a fall and a hit of 10000, the wearer's health must be back at 20.0.
        assertTrue(act("fall Steve 2", "hit Steve ZOMBIE 10000").contains("Steve: health 20.0"));
        // A non-living target must not make a handler throw.
        assertFalse(act("hit Steve ITEM_FRAME 4").contains("Could not pass"));
    }

    @Test
    void theChickenMaskCancelsFallDamage() throws Exception {
        start(true, true);
        act("join Steve", "op Steve", "tick");
        // Without a mask a fall of 3 takes 20 health to 17.0; with the Chicken mask the event is
        // cancelled and health stays at 17.0.
        assertTrue(act("fall Steve 3").contains("Steve: health 17.0"));
        wear("Chicken", 5);
        assertTrue(act("fall Steve 3").contains("damage cancelled\n[server] Steve: health 17.0"));
    }

}
