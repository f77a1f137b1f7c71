/*
 * Extends each class_4272 list entry with a selection flag, a pin star and a folder size. At
 * construction a pool thread sums the file sizes in the entry's world folder, and render shows the
 * result once sizeCalculated turns true. Render also records the row's position, which click
 * handling uses to hit-test the star: a star click toggles the pin in PinManager and asks the
 * owning screen to re-sort, while a button-0 click with class_437.method_25442() true toggles
 * selection and refreshes the screen's buttons.
 */
package com.ixrorio.toolsmapmanager.toolsmapmanager.client.mixin;

import com.ixrorio.toolsmapmanager.toolsmapmanager.client.IMultiSelectEntry;
import com.ixrorio.toolsmapmanager.toolsmapmanager.client.ISelectWorldScreen;
import com.ixrorio.toolsmapmanager.toolsmapmanager.client.PinManager;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

import net.minecraft.class_310;
import net.minecraft.class_32;
import net.minecraft.class_332;
import net.minecraft.class_34;
import net.minecraft.class_437;
import net.minecraft.class_526;
import net.minecraft.class_528;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_528.class_4272.class)
public abstract class WorldEntryMixin implements IMultiSelectEntry {

    @Shadow @Final private class_526 field_19137;
    @Shadow @Final private class_310 field_19136;
    @Shadow @Final private class_34 field_19138;

    @Unique private boolean isMultiSelected = false;
    /**
     * Both are volatile because the pool thread writes them and render reads them; folderSize is
     * written before sizeCalculated, so once render sees true it also sees the final text.
     */
    @Unique private volatile String folderSize = "...";
    @Unique private volatile boolean sizeCalculated = false;

    /**
     * Last rendered row geometry; zero until the first render, so a click before then tests the
     * area from -25 to 0 across and 0 to 20 down.
     */
    @Unique private int currentX = 0;
    @Unique private int currentY = 0;
    @Unique private int currentWidth = 0;

    @Inject(method = "<init>", at = @At("TAIL"))
    private void onInit(class_528 list, class_528 outer, class_34 summary, CallbackInfo ci) {
        CompletableFuture.runAsync(() -> {
            try {
                Path path = this.field_19136.method_1586().method_19636().resolve(this.field_19138.method_248());
                long size;
                // try-with-resources closes the walk stream; only regular files are counted, and
                // any failure, such as a missing folder, gives Error.
                try (Stream<Path> walk = Files.walk(path)) { size = walk.filter(p -> p.toFile().isFile()).mapToLong(p -> p.toFile().length()).sum(); }
                // Example: 5,767,168 bytes divided by 1,048,576 is 5.5, shown as 5.5 MB;
                // String.format uses the default locale, so the decimal mark may be a comma.
                this.folderSize = String.format("%.1f MB", (double) size / (1024 * 1024));
            } catch (Exception e) { this.folderSize = "Error"; }
            // Set on success and on error, so render shows either the size or Error, never the
            // placeholder.
            this.sizeCalculated = true;
        });
    }

    @Override public boolean toolsmapmanager$isSelected() { return isMultiSelected; }
    @Override public void toolsmapmanager$toggleSelection() { isMultiSelected = !isMultiSelected; }
    @Override public void toolsmapmanager$setSelected(boolean selected) { isMultiSelected = selected; }
    @Override public String toolsmapmanager$getLevelId() { return this.field_19138.method_248(); }
    @Override public long toolsmapmanager$getLastPlayed() { return this.field_19138.method_249(); }
    @Override public void toolsmapmanager$deleteSilent() {
        // Opens a session for this level id through method_27002 and calls method_27015 on it;
        // try-with-resources closes the session, and every failure is discarded, so callers get no
        // signal.
        try (class_32.class_5143 session = this.field_19136.method_1586().method_27002(this.field_19138.method_248())) {
            session.method_27015();
        } catch (Exception ignored) {}
    }

    @Inject(method = "method_25402", at = @At("HEAD"), cancellable = true)
    private void onMouseClicked(double mouseX, double mouseY, int button, CallbackInfoReturnable<Boolean> cir) {
        // Example: a row rendered at x 100 with width 220 gives a star area from 295 to 320 across
        // and from y to y+20 down. It is checked first and for any mouse button, so a star click
        // never changes selection.
        int starX = currentX + currentWidth - 25;
        int starY = currentY;
        if (mouseX >= starX && mouseX <= starX + 25 && mouseY >= starY && mouseY <= starY + 20) {
            PinManager.toggle(this.field_19138.method_248());
            ((ISelectWorldScreen) this.field_19137).toolsmapmanager$applySort();
            cir.setReturnValue(true);
            return;
        }

        if (class_437.method_25442() && button == 0) {
            toolsmapmanager$toggleSelection();
            ((ISelectWorldScreen) this.field_19137).toolsmapmanager$updateDeleteButton();
            cir.setReturnValue(true);
        }
    }

    @Inject(method = "method_25343", at = @At("TAIL"))
    private void onRender(class_332 graphics, int index, int y, int x, int rowWidth, int rowHeight, int mouseX, int mouseY, boolean hovered, float tickDelta, CallbackInfo ci) {
        // Stored for onMouseClicked, which gets no row position of its own.
        this.currentX = x; this.currentY = y; this.currentWidth = rowWidth;

        // 0x60FF0000 is red with alpha 0x60, drawn over the row after the original render.
        if (isMultiSelected) graphics.method_25294(x, y, x + rowWidth, y + rowHeight, 0x60FF0000);
        // Right-aligned 5 pixels inside the row's right edge at y+20, measured with the font so
        // text of any width fits.
        if (sizeCalculated) graphics.method_51433(this.field_19136.field_1772, folderSize, x + rowWidth - this.field_19136.field_1772.method_1727(folderSize) - 5, y + 20, 0xAAAAAA, false);

        boolean pinned = PinManager.PINS.contains(this.field_19138.method_248());
        // Orange when pinned, dark grey otherwise; read live from PinManager.PINS, so a toggle
        // shows on the next frame.
        int color = pinned ? 0xFFAA00 : 0x555555;
        graphics.method_51448().method_22903();
        // Drawn at x+rowWidth-20, y+2 with the 1.5 factor passed to method_22905, inside the
        // 25-wide area that onMouseClicked tests.
        graphics.method_51448().method_46416(x + rowWidth - 20, y + 2, 0);
        graphics.method_51448().method_22905(1.5f, 1.5f, 1.5f);
        graphics.method_51433(this.field_19136.field_1772, "★", 0, 0, color, false);
        graphics.method_51448().method_22909();
    }
}
