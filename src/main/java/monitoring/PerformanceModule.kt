package monitoring

/** The module the performance monitoring parts are provided from. */
class PerformanceModule
