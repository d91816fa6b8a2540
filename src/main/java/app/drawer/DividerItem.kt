/*
 * Shared marker that puts a divider row between drawer groups.
 */
package app.drawer

object DividerItem : DrawerItem
