/*
 * Single shared marker placing one avatar row in the drawer list.
 */
package app.drawer

object AvatarItem : DrawerItem
