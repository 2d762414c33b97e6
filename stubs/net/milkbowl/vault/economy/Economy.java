package net.milkbowl.vault.economy;

/**
 * Stand-in for Vault's Economy service: the plugin only asks that a provider is registered.
 */
public interface Economy {
}
