/*
 * Trigger boxes come from the tool or are added to TriggerManager.TRIGGERS directly. A command
 * counts as run as many times as logged() finds its line in the server log. The first test builds
 * a box, fills Trigger Settings and watches a pig set it off after the delay. The second gives
 * each of five events its own box and pig. The third checks that a delayed hurt command inside a
 * damage trigger queues another run in TriggerManager.TASKS.
 */
package com.ixrorio.toolsmapmanager.hammer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_2170;
import net.minecraft.class_238;

import org.junit.jupiter.api.Test;

import com.ixrorio.toolsmapmanager.hammer.client.TriggerSettingsScreen;

/** The trigger tool's boxes, their settings, their events and their commands. */
class TriggersTest extends ZoneTest {
    @Test
    void aTriggerMadeWithTheToolRunsItsCommandsAsTheMobThatEntersAfterTheDelay() {
        game.command("/hammer give trigger");
        game.moveTo(2.5, 64, 0.5);
        game.shift(true);
        // With sneak held, uses on ground blocks (2, 63, 2) and (4, 63, 3) set the corners. The
        // box covers both blocks whole and one block above the ground, so it ends at x 5 and z 4.
        useOn(2, 2);
        useOn(4, 3);
        game.shift(false);
        assertEquals("AABB[2.0, 64.0, 2.0] -> [5.0, 65.0, 4.0]", TriggerManager.TRIGGERS.get(0).getBox().toString());

        // The aim point lies inside the box, so the use opens this trigger's settings.
        game.lookAt(3.5, 64.5, 3);
        game.use();
        assertTrue(game.client.field_1755 instanceof TriggerSettingsScreen);
        game.fill(widget(0), "door");
        // One click on Player moves the target to index 1, which matches the pig below. Field 5
        // takes 0.5, and fields 6 and 7 take the two commands.
        game.click("Player");
        game.fill(widget(5), "0.5");
        game.fill(widget(6), "say hello");
        game.fill(widget(7), "hammer edit trigger door new_name opened");
        game.key(256);
        TriggerManager.TriggerData t = TriggerManager.TRIGGERS.get(0);
        assertEquals(1, t.targetTypeIndex);

        pig(3.5, 3);
        // No run comes within 10 ticks and one comes on the 11th, so the 0.5 from field 5 acts as
        // 10 ticks at 20 ticks per second.
        game.tick(10);
        assertEquals(0, logged("say hello"));
        game.tick();
        assertEquals(1, logged("say hello"));
        // The mob runs its commands at no permission level: /hammer is for operators only.
        assertEquals("door", t.name);
        // Reopened, Trigger Settings keeps a command longer than a field's first 32 characters.
        game.use();
        game.key(256);
        // The second command field's text is stored whole in commandsList[1].
        assertEquals("hammer edit trigger door new_name opened", t.commandsList[1]);

        game.command("/hammer edit trigger door condition false");
        assertTrue(!t.isActive);
        // A name that no trigger has deletes nothing.
        game.command("/hammer edit trigger nosuchname delete");
        assertEquals(1, TriggerManager.TRIGGERS.size());
        game.lookAt(3.5, 64.5, 3);
        // An attack at the same point inside the box removes the trigger.
        game.attack();
        assertTrue(TriggerManager.TRIGGERS.isEmpty());
    }

    @Test
    void eachEventFiresOnItsOwnMoveOfAMatchingEntityOnly() {
        String[] events = {"enter", "leave", "jump", "walk", "damage"};
        class_1308[] pigs = new class_1308[5];
        for (int i = 0; i < 5; i++) {
            // Box i spans x 10i to 10i+3 and z 10 to 13. Its eventTypeIndex follows the order of
            // events, and its pig stands at (10i+1.5, 11.5).
            TriggerManager.TriggerData t = new TriggerManager.TriggerData(new class_238(10 * i, 64, 10, 10 * i + 3, 66, 13));
            t.name = events[i];
            t.eventTypeIndex = i;
            t.targetTypeIndex = 1;
            t.commandsList[0] = "say " + events[i];
            TriggerManager.TRIGGERS.add(t);
            pigs[i] = pig(10 * i + 1.5, 11.5);
        }
        // On the first tick every pig is inside its box. Only the enter box answers this, and the
        // other pigs are then moved out, pushed up, hurt or walked.
        game.tick();
        pigs[1].method_5814(11.5, 64, 20);
        pigs[2].method_18800(0, 0.42, 0);
        // Two hits in the same tick run the damage command only once.
        pigs[4].method_5643(game.server.getOverworld().method_48963().generic(), 1);
        pigs[4].method_5643(game.server.getOverworld().method_48963().generic(), 1);
        for (int i = 0; i < 12; i++) {
            // Twelve steps of 0.05 carry pig 3 from x 31.5 to 32.1, still inside its box, and run
            // walk twice.
            pigs[3].method_5814(pigs[3].method_23317() + 0.05, 64, 11.5);
            game.tick();
        }
        assertEquals(List.of(1L, 1L, 1L, 2L, 1L), Arrays.stream(events).map(e -> logged("say " + e)).toList());

        // A player passing through is no mob, a named target takes only that name, a trigger turned off runs nothing.
        TriggerManager.TRIGGERS.get(0).targetName = "Zombie";
        // Pig 0 leaves and comes back but no longer matches the target name Zombie. The player
        // goes into pig 1's box and out again, which a mob target ignores.
        pigs[0].method_5814(1.5, 64, 30);
        game.moveTo(11.5, 64, 11.5);
        game.tick();
        pigs[0].method_5814(1.5, 64, 11.5);
        game.moveTo(11.5, 64, 30);
        game.command("/hammer edit trigger damage condition false");
        // The damage trigger is off, so this hit runs nothing. Walk is deleted before the 20 ticks
        // let any delays elapse.
        pigs[4].method_5643(game.server.getOverworld().method_48963().generic(), 1);
        game.command("/hammer edit trigger walk delete");
        game.tick(20);
        assertEquals(List.of(1L, 1L, 1L, 2L, 1L), Arrays.stream(events).map(e -> logged("say " + e)).toList());
        assertEquals(4, TriggerManager.TRIGGERS.size());
    }

    static {
        // The game's /damage, for a trigger's command: the entity running it takes 1.
        CommandRegistrationCallback.EVENT.register((dispatcher, registries, environment) -> dispatcher.register(class_2170.method_9247("hurt")
                .executes(ctx -> ((class_1309) ctx.getSource().method_9228()).method_5643(ctx.getSource().method_9225().method_48963().generic(), 1) ? 1 : 0)));
    }

    @Test
    void aDelayedCommandThatDamagesTheMobInADamageTriggerQueuesItsNextRun() {
        TriggerManager.TriggerData t = new TriggerManager.TriggerData(new class_238(0, 64, 10, 3, 66, 13));
        // Event index 4 is damage and target 1 the mob; the hurt command registered in the static
        // block runs after a 1-second delay.
        t.eventTypeIndex = 4;
        t.targetTypeIndex = 1;
        t.delaySeconds = 1;
        t.commandsList[0] = "hurt";
        TriggerManager.TRIGGERS.add(t);
        class_1308 pig = pig(1.5, 11.5);
        game.tick();
        pig.method_5643(game.server.getOverworld().method_48963().generic(), 1);
        // After 21 ticks the pig has lost 2 health: 1 from the test's hit and 1 from the delayed
        // hurt. That hurt, landing inside the damage trigger, leaves one task queued.
        game.tick(21);
        assertEquals(List.of(pig.method_6063() - 2, 1), List.of(pig.method_6032(), TriggerManager.TASKS.size()));
    }
}
