/*
 * Input to BitmapCache.createBody; the defaults give a fixed body at the origin.
 */
package physics

import org.jbox2d.common.Vec2

/**
 * What a new body is: [type] 1 is a fixed body, 3 a movable one; [position] in world metres.
 */
class BodyDef {
    var type = 1
    var position = Vec2()
}
