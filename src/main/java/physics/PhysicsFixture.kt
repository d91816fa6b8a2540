package physics

/** A body's shape part as collision filtering sees it. */
class PhysicsFixture(@JvmField val filter: Filter = Filter()) {

    /** Collision bits: [category] is what the fixture is, [mask] what it collides with; a shared non-zero [group] decides alone. */
    class Filter(
        @JvmField var category: Int = 0x0001,
        @JvmField var mask: Int = 0xFFFF,
        @JvmField var group: Int = 0
    )
}
