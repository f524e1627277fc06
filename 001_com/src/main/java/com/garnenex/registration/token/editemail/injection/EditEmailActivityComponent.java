package com.garnenex.registration.token.editemail.injection;

import com.garnenex.registration.token.editemail.EditEmailActivity;

/**
 * Component for the Edit Email Activity.
 */
public interface EditEmailActivityComponent {
    /**
     * Method to inject the {@link com.garnenex.registration.token.editemail.EditEmailActivity}
     *
     * @param activity {@link com.garnenex.registration.token.editemail.EditEmailActivity}
     */
    void inject(EditEmailActivity activity);
}
