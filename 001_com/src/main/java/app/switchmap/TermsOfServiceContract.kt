package app.switchmap

/** The terms of service screen's presenter, as its view holds it; the view's buttons cast it to [TermsOfServicePresenter]. */
interface TermsOfServiceContract
