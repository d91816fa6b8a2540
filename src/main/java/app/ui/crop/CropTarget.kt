package app.ui.crop

/** What a crop state bridge reports to. */
interface CropTarget
