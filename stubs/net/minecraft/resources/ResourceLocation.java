// Stand-in for Minecraft's ResourceLocation.
package net.minecraft.resources;

public class ResourceLocation {
    private final String id;

    public ResourceLocation(String namespace, String path) {
        if (!namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9_.\\-/]+")) {
            // Minecraft throws ResourceLocationException here rather than
            // IllegalArgumentException.
            throw new IllegalArgumentException("Non [a-z0-9_.-] character in location: " + namespace + ":" + path);
        }
        this.id = namespace + ":" + path;
    }

    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
        return new ResourceLocation(namespace, path);
    }

    /** "stone" stands for minecraft:stone; null when invalid. */
    public static ResourceLocation m_135820_(String text) {
        int colon = text.indexOf(':');
        try {
            return colon < 0 ? new ResourceLocation("minecraft", text) : new ResourceLocation(text.substring(0, colon), text.substring(colon + 1));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    public String toString() { return id; }

    @Override
    public boolean equals(Object o) { return o instanceof ResourceLocation other && other.id.equals(id); }

    @Override
    public int hashCode() { return id.hashCode(); }
}
