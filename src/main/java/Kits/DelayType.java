package Kits;

/**
 * The kinds of per-player delay that KitsMain keeps.
 */
public enum DelayType {
}
