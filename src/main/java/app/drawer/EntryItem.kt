/*
 * Clickable drawer row: optional icon, title text, and a handler receiving the clicked view.
 */
package app.drawer

import android.graphics.drawable.Drawable
import android.view.View

class EntryItem(
        val icon: Drawable?,
        val title: CharSequence,
        val onClick: (View) -> Unit
) : DrawerItem
