/*
 * Lets screen code select, delete and sort list entries through WorldEntryMixin without referring
 * to the mixin class itself.
 */
package com.ixrorio.toolsmapmanager.toolsmapmanager.client;

public interface IMultiSelectEntry {
    boolean toolsmapmanager$isSelected();
    void toolsmapmanager$toggleSelection();
    void toolsmapmanager$setSelected(boolean selected);
    void toolsmapmanager$deleteSilent();
    String toolsmapmanager$getLevelId();
    long toolsmapmanager$getLastPlayed();
}
