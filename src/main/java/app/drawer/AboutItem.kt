/*
 * Drawer entry holding a version string shown by the about row.
 */
package app.drawer

class AboutItem(val version: String) : DrawerItem
