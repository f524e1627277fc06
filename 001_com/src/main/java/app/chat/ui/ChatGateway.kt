package app.chat.ui

/**
 * What a chat feature reaches the app through; ApplicationContextHolder is the one kept by
 * SupportComponents.
 */
interface ChatGateway
