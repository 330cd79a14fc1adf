/*
 * The editing tools, and EditingToolsAdapter shows one row per constant in this order.
 */
package tools;

public enum ToolType {
    BRUSH, TEXT, ERASER, FILTER, EMOJI, STICKER
}
