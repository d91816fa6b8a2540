package rd

/** A container of declarations (a class or a file facade) that reflection can look into. */
interface d_2
