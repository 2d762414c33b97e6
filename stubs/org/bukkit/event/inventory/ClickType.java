package org.bukkit.event.inventory;

/**
 * Stand-in for Bukkit's ClickType: how a slot was clicked.
 */
public enum ClickType {
    LEFT, RIGHT, SHIFT_LEFT
}
