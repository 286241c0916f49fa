// Stand-in for NeoForge's key conflict context, which NeoForge's patched KeyMapping takes.
package net.neoforged.neoforge.client.settings;

/**
 * Empty here; NeoForge's declares isActive and conflicts.
 */
public interface IKeyConflictContext {
}
