/*
 * Lets entry code ask its owning screen to refresh its buttons or re-sort.
 */
package com.ixrorio.toolsmapmanager.toolsmapmanager.client;

public interface ISelectWorldScreen {
    void toolsmapmanager$updateDeleteButton();
    void toolsmapmanager$applySort();
}
