package net.minecraft;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;

/**
 * Stand-in for Minecraft's MinecraftClient: the player, the world, the key bindings, the open
 * screen, the integrated server and the level storage. Each tick it takes the attack and use
 * keys as the game does (Fabric callbacks first, then the block's or the held item's own use),
 * then fires END_CLIENT_TICK; each frame it draws the open screen and fires WorldRenderEvents.LAST.
 * Singleplayer has no network here: a use or attack is handed to the integrated server, which
 * runs it on its next tick with its own player and world.
 */
public class class_310 implements Executor {
    /**
     * A fixed screen size; Minecraft uses the window's scaled width and height, which change with
     * resizing and GUI scale.
     */
    public static final int WIDTH = 640, HEIGHT = 360;
    private static class_310 instance;

    public class_638 field_1687;
    public final class_315 field_1690 = new class_315();
    public class_746 field_1724;
    public class_437 field_1755;
    public final class_327 field_1772 = new class_327();
    private int itemUseCooldown;
    private final class_918 itemRenderer = new class_918();
    private final class_4599 bufferBuilders = new class_4599();
    private final class_32 levelStorage;
    private class_1132 server;
    private class_634 networkHandler;
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    /** Chat and action-bar lines the player got, oldest first ("[Chat] ..." / "[Action bar] ..."). */
    public final List<String> messages = Collections.synchronizedList(new ArrayList<>());
    private boolean shiftDown;
    private class_239 crosshairTarget;
    /** What the open screen drew in the last frame. */
    public class_332 lastScreenDraw;
    public double mouseX, mouseY;

    public class_310(Path gameDir) {
        instance = this;
        levelStorage = new class_32(gameDir.resolve("saves"));
        levelStorage.method_19636().toFile().mkdirs();
    }

    public static class_310 method_1551() { return instance; }

    public class_918 method_1480() { return itemRenderer; }
    public class_4599 method_22940() { return bufferBuilders; }
    public class_32 method_1586() { return levelStorage; }
    public class_1132 method_1576() { return server; }
    public class_634 method_1562() { return networkHandler; }
    public boolean isShiftDown() { return shiftDown; }
    public void setShiftDown(boolean shiftDown) { this.shiftDown = shiftDown; }

    /** Singleplayer pauses while a screen that pauses is open. */
    public boolean method_1493() { return server != null && field_1755 != null && field_1755.shouldPause(); }

    @Override public void execute(Runnable task) { tasks.add(task); }

    /** Opens the screen (null closes the open one); opening lets go of every held key, as the game does. */
    public void method_1507(class_437 screen) {
        // The old screen is not told it is removed, and null simply closes; Minecraft calls the
        // old screen's removed() and, for null with no world loaded, opens the title screen.
        field_1755 = screen;
        if (screen != null) {
            // Releases just these two bindings; Minecraft's setScreen releases every key binding.
            field_1690.field_1886.unpress();
            field_1690.field_1904.unpress();
            screen.method_25423(this, WIDTH, HEIGHT);
        }
    }

    public void addMessage(class_2561 message, boolean actionBar) {
        String line = (actionBar ? "[Action bar] " : "[Chat] ") + message.getString();
        messages.add(line);
        System.out.println(line.replaceAll("§.", ""));
    }

    /** The client joins the server's world as its player. */
    public void joinWorld(class_1132 server, class_3222 player) {
        this.server = server;
        this.networkHandler = new class_634(server, player);
        player.setConnection(this::addMessage);
        field_1687 = new class_638((class_3218) player.method_37908());
        field_1724 = new class_746(field_1687, player, networkHandler);
    }

    public void disconnect() {
        server = null;
        networkHandler = null;
        field_1687 = null;
        field_1724 = null;
    }

    public void tick() {
        if (itemUseCooldown > 0) itemUseCooldown--;
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        if (field_1724 != null) {
            class_3222 player = field_1724.getServerPlayer();
            if (field_1687.getStore() != player.method_37908().getStore()) joinWorld(server, player);
            if (field_1755 == null) {
                player.setSneaking(shiftDown);
                updateCrosshairTarget();
                while (field_1690.field_1886.wasPressed()) doAttack(crosshairTarget);
                while (field_1690.field_1904.wasPressed()) doItemUse(crosshairTarget);
                // Repeats use every 4 ticks while held, without the check Minecraft makes that the
                // player is not already using an item.
                if (field_1690.field_1904.method_1434() && itemUseCooldown == 0) doItemUse(crosshairTarget);
            }
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** The block within block reach, or nearer, the entity within entity reach that the player looks at. */
    public void updateCrosshairTarget() {
        class_3222 player = field_1724.getServerPlayer();
        class_239 block = player.method_5745(player.getAttributeValue(class_5134.field_47758), 1.0f, false);
        class_243 eye = player.method_5836(1.0f);
        double reach = player.getAttributeValue(class_5134.field_47759);
        if (block.method_17783() != class_239.class_240.field_1333) reach = Math.min(reach, eye.method_1022(block.method_17784()));
        class_243 end = eye.method_1019(player.method_5828(1.0f).method_1021(reach));
        class_3966 entityHit = null;
        double best = Double.MAX_VALUE;
        for (class_1297 e : player.method_37908().getEntities()) {
            if (e == player || !(e instanceof class_1309 || e instanceof class_8150)) continue;
            class_238 box = e.method_5829();
            class_243 at = box.contains(eye) ? eye : box.method_992(eye, end).orElse(null);
            if (at != null && eye.method_1022(at) < best) {
                best = eye.method_1022(at);
                entityHit = new class_3966(e, at);
            }
        }
        crosshairTarget = entityHit != null ? entityHit : block;
    }

    private void doAttack(class_239 target) {
        class_3222 player = field_1724.getServerPlayer();
        server.execute(() -> attack(player, (class_3218) player.method_37908(), target));
    }

    private static void attack(class_3222 player, class_3218 world, class_239 crosshairTarget) {
        if (crosshairTarget instanceof class_3966 hit) {
            if (AttackEntityCallback.EVENT.invoker().interact(player, world, class_1268.field_5808, hit.getEntity(), hit) == class_1269.field_5811) {
                // Deals a flat 1 damage; Minecraft's player attack uses the weapon's attack
                // damage, enchantments and attack cooldown.
                hit.getEntity().method_5643(world.method_48963().playerAttack(player), 1.0f);
            }
        } else if (crosshairTarget instanceof class_3965 hit && hit.method_17783() != class_239.class_240.field_1333) {
            // Mining a block takes time the stand-in does not count; the callbacks still see the attack.
            AttackBlockCallback.EVENT.invoker().interact(player, world, class_1268.field_5808, hit.method_17777(), hit.getSide());
        }
    }

    private void doItemUse(class_239 target) {
        itemUseCooldown = 4;
        class_3222 player = field_1724.getServerPlayer();
        server.execute(() -> use(player, (class_3218) player.method_37908(), target));
    }

    private static void use(class_3222 player, class_3218 world, class_239 crosshairTarget) {
        for (class_1268 hand : class_1268.values()) {
            class_1799 stack = player.method_5998(hand);
            if (crosshairTarget instanceof class_3966 hit) {
                // Only the Fabric callback decides; the entity's own interaction, which Minecraft
                // tries next, is left out.
                if (UseEntityCallback.EVENT.invoker().interact(player, world, hand, hit.getEntity(), hit).isAccepted()) return;
            } else if (crosshairTarget instanceof class_3965 hit && hit.method_17783() != class_239.class_240.field_1333) {
                class_1269 result = interactBlock(player, world, hand, stack, hit);
                if (result.isAccepted() || result == class_1269.field_5814) return;
            }
            if (!stack.method_7960() && !player.method_7357().method_7904(stack.method_7909())) {
                class_1271<class_1799> result = UseItemCallback.EVENT.invoker().interact(player, world, hand);
                if (result.method_5467() == class_1269.field_5811) result = stack.method_7909().method_7836(world, player, hand);
                if (result.method_5467().isAccepted()) return;
            }
        }
    }

    private static class_1269 interactBlock(class_3222 player, class_3218 world, class_1268 hand, class_1799 stack, class_3965 hit) {
        class_1269 result = UseBlockCallback.EVENT.invoker().interact(player, world, hand, hit);
        if (result != class_1269.field_5811) return result;
        boolean holding = !player.method_6047().method_7960() || !player.method_5998(class_1268.field_5810).method_7960();
        // Only blocks with a block entity react, by opening as a container; Minecraft runs every
        // block's own use action (doors, levers, beds) at this point.
        if (!(player.method_5715() && holding) && world.method_8321(hit.method_17777()) != null) {
            player.openContainer(hit.method_17777());
            return class_1269.field_5812;
        }
        if (stack.method_7960() || player.method_7357().method_7904(stack.method_7909())) return class_1269.field_5811;
        return stack.method_7909().method_7884(new class_1838(player, hand, hit));
    }

    /** One frame: the open screen draws itself, then the world-render callbacks run. */
    public void render() {
        if (field_1755 != null) {
            lastScreenDraw = new class_332();
            field_1755.method_25394(lastScreenDraw, (int) mouseX, (int) mouseY, 0);
        }
        if (field_1724 == null) return;
        class_4184 camera = new class_4184(field_1724.method_5836(1.0f), field_1724.method_36454(), field_1724.method_36455());
        class_4587 matrices = new class_4587();
        WorldRenderEvents.LAST.invoker().onLast(new WorldRenderContext() {
            @Override public class_4184 camera() { return camera; }
            @Override public class_4587 matrixStack() { return matrices; }
            // Frame progress is always 0 here; Minecraft passes the partial-tick fraction of the
            // current frame.
            @Override public class_9779 tickCounter() { return ignoreFreeze -> 0.0f; }
        });
    }
}
