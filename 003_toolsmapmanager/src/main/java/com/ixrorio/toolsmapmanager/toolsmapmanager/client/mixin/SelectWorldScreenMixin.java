/*
 * Adds bulk management to the class_526 screen: buttons and the Delete key act on entries of the
 * class_528 list in field_3218 whose flag is set through IMultiSelectEntry. WorldEntryMixin
 * toggles that flag and then calls toolsmapmanager$updateDeleteButton, which shows or hides
 * buttons by the selected count. Sorting keeps PinManager's pinned ids on top and orders the rest
 * by last-played time, flipped by isReversed; it runs at init, on the sort button and after each
 * pin toggle. The button fields are null until onInit runs, so every other method here depends on
 * it having run first.
 */
package com.ixrorio.toolsmapmanager.toolsmapmanager.client.mixin;

import com.ixrorio.toolsmapmanager.toolsmapmanager.client.IMultiSelectEntry;
import com.ixrorio.toolsmapmanager.toolsmapmanager.client.ISelectWorldScreen;
import com.ixrorio.toolsmapmanager.toolsmapmanager.client.PinManager;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import net.minecraft.class_2561;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_526;
import net.minecraft.class_528;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.util.tinyfd.TinyFileDialogs;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_526.class)
public abstract class SelectWorldScreenMixin extends class_437 implements ISelectWorldScreen {

    /**
     * The class_528 list whose method_25396 entries every method here reads, sorts and removes
     * from.
     */
    @Shadow private class_528 field_3218;

    /**
     * Created in onInit; field_22764 of this button, deselectAllButton and changeIconButton is
     * cleared at creation and then set from the selection count in
     * toolsmapmanager$updateDeleteButton.
     */
    @Unique private class_4185 bulkDeleteButton;
    @Unique private class_4185 selectAllButton;
    @Unique private class_4185 deselectAllButton;
    @Unique private class_4185 sortButton;
    @Unique private class_4185 changeIconButton;

    /**
     * False means newest first; it is kept per screen instance and read both by the comparator and
     * by the sort button label.
     */
    @Unique private boolean isReversed = false;

    protected SelectWorldScreenMixin(class_2561 title) { super(title); }

    @Inject(method = "method_25426", at = @At("TAIL"))
    private void onInit(CallbackInfo ci) {
        // Loads pins before applyCustomSort at the end of this method needs them; calls after the
        // first do nothing.
        PinManager.init();

        this.selectAllButton = class_4185.method_46430(class_2561.method_43470("All"), b -> setAllSelected(true)).method_46434(10, 10, 35, 20).method_46431();
        this.deselectAllButton = class_4185.method_46430(class_2561.method_43470("None"), b -> setAllSelected(false)).method_46434(50, 10, 40, 20).method_46431();
        this.deselectAllButton.field_22764 = false;

        this.changeIconButton = class_4185.method_46430(class_2561.method_43470("Icon"), b -> changeIcon()).method_46434(95, 10, 40, 20).method_46431();
        this.changeIconButton.field_22764 = false;

        // Placed from field_22789: sort spans field_22789-65 to -10 and Del spans -125 to -70,
        // leaving 5 pixels between them. The label is read from isReversed, so a repeat run on the
        // same instance shows the current order.
        this.sortButton = class_4185.method_46430(class_2561.method_43470(isReversed ? "Oldest" : "Newest"), b -> toggleSort()).method_46434(this.field_22789 - 65, 10, 55, 20).method_46431();

        this.bulkDeleteButton = class_4185.method_46430(class_2561.method_43470("Del: 0"), b -> deleteSelectedWorlds()).method_46434(this.field_22789 - 125, 10, 55, 20).method_46431();
        this.bulkDeleteButton.field_22764 = false;

        this.method_37063(selectAllButton); this.method_37063(deselectAllButton); this.method_37063(changeIconButton);
        this.method_37063(sortButton); this.method_37063(bulkDeleteButton);

        applyCustomSort();
    }

    @Override
    public void toolsmapmanager$applySort() {
        applyCustomSort();
    }

    @Unique
    private void applyCustomSort() {
        // Worked order: pinned entries come first whatever isReversed says; between entries with
        // the same pin state, lastPlayed 100 as e1 and 200 as e2 give cmp 1, so 200 sorts first
        // (newest); with isReversed the sign flips and 100 comes first.
        this.field_3218.method_25396().sort((e1, e2) -> {
            // The cast through Object lets the compiler accept instanceof and the later casts to
            // the mixin interface, since the list's declared entry type is unrelated at compile
            // time. Entries of any other class compare as equal to everything.
            if ((Object) e1 instanceof class_528.class_4272 && (Object) e2 instanceof class_528.class_4272) {
                String id1 = ((IMultiSelectEntry) e1).toolsmapmanager$getLevelId();
                String id2 = ((IMultiSelectEntry) e2).toolsmapmanager$getLevelId();

                boolean p1 = PinManager.PINS.contains(id1);
                boolean p2 = PinManager.PINS.contains(id2);

                if (p1 && !p2) return -1;
                if (!p1 && p2) return 1;

                int cmp = Long.compare(((IMultiSelectEntry) e2).toolsmapmanager$getLastPlayed(), ((IMultiSelectEntry) e1).toolsmapmanager$getLastPlayed());
                return isReversed ? -cmp : cmp;
            }
            return 0;
        });
        this.field_3218.method_25307(this.field_3218.method_25341());
    }

    @Unique
    private void changeIcon() {
        // Needs exactly one selected entry; with none or several the button is hidden and a call
        // does nothing.
        List<class_528.class_4272> selected = getSelectedEntries();
        if (selected.size() == 1) {
            // The level id is read before leaving this thread, so the target folder stays fixed
            // even if the selection changes while the dialog is open.
            String levelId = ((IMultiSelectEntry) (Object) selected.get(0)).toolsmapmanager$getLevelId();
            // The file dialog blocks, so it runs on a CompletableFuture pool thread; a cancelled
            // dialog gives null and nothing happens.
            CompletableFuture.runAsync(() -> {
                String path = TinyFileDialogs.tinyfd_openFileDialog("Select New Icon", "", null, null, false);
                // Only names ending in .png in any letter case pass; other files are ignored
                // without a message.
                if (path != null && path.toLowerCase().endsWith(".png")) {
                    try {
                        File sourceFile = new File(path);
                        BufferedImage img = ImageIO.read(sourceFile);

                        // ImageIO.read returns null for data it cannot decode; then nothing is
                        // written, though the list is still re-initialised below.
                        if (img != null) {
                            // SCALA L'IMMAGINE A 64x64
                            BufferedImage scaledImg = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
                            Graphics2D g = scaledImg.createGraphics();
                            // The image is stretched to 64 by 64 without keeping its aspect ratio:
                            // a 128x32 source is scaled by 0.5 across and by 2 down.
                            g.drawImage(img, 0, 0, 64, 64, null);
                            g.dispose();

                            // Overwrites icon.png in the folder named by the level id, under
                            // method_19636 of field_22787.method_1586().
                            Path destFile = field_22787.method_1586().method_19636().resolve(levelId).resolve("icon.png");
                            ImageIO.write(scaledImg, "png", destFile.toFile());
                        }

                        // FORZA IL RELOAD DELLA LISTA
                        this.field_22787.execute(() -> {
                            // Handed to field_22787.execute so that method_25423 is not called
                            // from the pool thread.
                            this.method_25423(this.field_22787, this.field_22789, this.field_22790);
                        });
                    } catch (Exception e) { e.printStackTrace(); }
                }
            });
        }
    }

    @Unique
    private void setAllSelected(boolean selected) {
        // Only class_4272 entries carry the selection flag; other entries are skipped.
        for (class_528.class_7414 entry : this.field_3218.method_25396()) {
            if ((Object) entry instanceof class_528.class_4272) ((IMultiSelectEntry) entry).toolsmapmanager$setSelected(selected);
        }
        toolsmapmanager$updateDeleteButton();
    }

    @Unique
    private void toggleSort() {
        // Flip, relabel, then re-sort, so the button always names the order now shown.
        isReversed = !isReversed;
        sortButton.method_25355(class_2561.method_43470(isReversed ? "Oldest" : "Newest"));
        applyCustomSort();
    }

    @Override
    public void toolsmapmanager$updateDeleteButton() {
        // Example: two selected give Del shown as Del: 2, Icon hidden and None shown; one selected
        // shows Del and Icon but hides None; zero hides all three. The All button is never changed
        // here.
        List<class_528.class_4272> selected = getSelectedEntries();
        int count = selected.size();
        this.bulkDeleteButton.field_22764 = count > 0;
        this.bulkDeleteButton.method_25355(class_2561.method_43470("Del: " + count));
        this.changeIconButton.field_22764 = (count == 1);
        this.deselectAllButton.field_22764 = (count > 1);
    }

    @Unique
    private List<class_528.class_4272> getSelectedEntries() {
        // Builds a new list on each call, in list order, so callers can change the underlying list
        // while looping over the result.
        return this.field_3218.method_25396().stream()
                .filter(e -> (Object) e instanceof class_528.class_4272)
                .map(e -> (class_528.class_4272) (Object) e)
                .filter(e -> ((IMultiSelectEntry) (Object) e).toolsmapmanager$isSelected())
                .collect(Collectors.toList());
    }

    @Unique
    private void deleteSelectedWorlds() {
        List<class_528.class_4272> selected = getSelectedEntries();
        if (selected.isEmpty()) return;
        // Looping over the snapshot from getSelectedEntries is what allows removing from
        // method_25396 inside this loop without a ConcurrentModificationException.
        for (class_528.class_4272 entry : selected) {
            ((IMultiSelectEntry) (Object) entry).toolsmapmanager$deleteSilent();
            // The row is removed whether or not deleteSilent succeeded, since deleteSilent
            // discards its own errors.
            this.field_3218.method_25396().remove(entry);
        }
        // Afterwards no selected entries remain, so Del, Icon and None are all hidden.
        toolsmapmanager$updateDeleteButton();
    }

    @Inject(method = "method_25404", at = @At("HEAD"), cancellable = true)
    private void onKeyPressed(int keyCode, int scanCode, int modifiers, CallbackInfoReturnable<Boolean> cir) {
        // Delete is intercepted only while something is selected and no text field, such as the
        // search field, has the focus. Otherwise method_25404 runs unchanged. Setting the return
        // value skips the original method.
        if (keyCode == GLFW.GLFW_KEY_DELETE && !(this.method_25399() instanceof class_342) && getSelectedEntries().size() > 0) {
            deleteSelectedWorlds();
            cir.setReturnValue(true);
        }
    }
}
