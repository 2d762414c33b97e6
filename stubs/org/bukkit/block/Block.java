package org.bukkit.block;

import org.bukkit.Material;

/**
 * Stand-in for Bukkit's Block: a block of one type.
 */
public class Block {

    private final Material type;

    public Block(Material type) {
        this.type = type;
    }

    public Material getType() {
        return type;
    }

}
