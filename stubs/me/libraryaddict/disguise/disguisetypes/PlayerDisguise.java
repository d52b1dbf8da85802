// LibsDisguises stand-in.
package me.libraryaddict.disguise.disguisetypes;

public record PlayerDisguise(String getName, boolean flag) {}
