package touch

/** Crop state callbacks; none needs to be overridden. */
interface CropStateListener
