/*
 * Copies GravityImage and each Element field by field onto the jbox2d BoxElements and Element
 * types, keeping the element order, with no value changed.
 */
package com.valvobex.wallpaper.data.model

import com.valvobex.jbox2d.BoxElements
import com.valvobex.jbox2d.Element as BoxElement

fun GravityImage.toBoxElements(): BoxElements {
    return BoxElements(
        bgColor = bgColor,
        bgUrl = bgUrl,
        elements = elements.toBoxElements()
    )
}

fun List<Element>.toBoxElements(): List<BoxElement> {
    return this.map { element ->
        element.toBoxElement()
    }
}

fun Element.toBoxElement(): BoxElement {
    return BoxElement(
        url = this.url,
        density = this.density,
        shape = this.shape
    )
}
