package touch

/** Callbacks of the crop image view towards its crop view; none needs to be overridden. */
interface CropViewCallbacks
