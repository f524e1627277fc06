package com.bridato.syncdrive.android.model.transport.http;

import com.bridato.syncdrive.android.model.util.Converter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HttpRequestData extends HttpData
{
    public boolean enabled;
    public String url;
    public String tag;

    public List<HttpElement> elements = new ArrayList<HttpElement>();
    /** Headers sent with the request, after the default ones. */
    public List<HttpElement> headers = new ArrayList<HttpElement>();
    /** Header names taken off the request last. */
    public List<String> headersToRemove = new ArrayList<String>();
    /** The token the Authorization header carries instead of the stored one, if set. */
    public String headerValue;
    public boolean disableGzip;

    public HttpRequestData( Converter converter, String url )
    {
        super( converter );
        this.url = url;
    }

    /**
     * Sorts elements in place by name, then joins each pair with a trailing "&", so a non-empty
     * result always ends in "&" and an empty list gives "".
     */
    public String buildQueryString()
    {
        Collections.sort( elements, new Comparator()
        {
            @Override
            public int compare( Object o, Object o2 )
            {
                HttpElement elem = (HttpElement) o;
                HttpElement elem2 = (HttpElement) o2;
                String name = elem == null ? null : elem.name;
                String name2 = elem2 == null ? null : elem2.name;
                if ( name == null || name2 == null )
                {
                    return name == null ? ( name2 == null ? 0 : -1 ) : 1;
                }
                return name.compareTo( name2 );
            }
        } );
        StringBuilder builder = new StringBuilder();
        for ( HttpElement element : elements )
        {
            // skip incomplete entries
            if ( element != null && element.name != null && element.value != null )
            {
                // Each pair, separators included, goes through encode (which escapes its
                // spaces only), and the pieces are concatenated.
                builder.append( converter.encode( element.name + "=" + element.value + "&" ) );
            }
        }
        return builder.toString();
    }
}
