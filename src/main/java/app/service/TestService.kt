package app.service

/**
 * The app's backend API, created by Retrofit in the network module.
 */
interface TestService
