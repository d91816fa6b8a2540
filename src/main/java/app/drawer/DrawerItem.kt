package app.drawer

/**
 * A row of the drawer list; DrawerAdapter maps each kind to its own layout.
 */
sealed interface DrawerItem
