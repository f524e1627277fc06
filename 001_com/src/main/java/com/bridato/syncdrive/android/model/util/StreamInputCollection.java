/*
 * Keeps weak references to input streams so that closeAll can force-close every stream still
 * alive, while an entry does not by itself keep its stream from being garbage collected. The list
 * is synchronized for single adds. remove and closeAll hold its lock for their whole loop, so an
 * add cannot shift indices during a scan.
 */
package com.bridato.syncdrive.android.model.util;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class StreamInputCollection {

	public final List<WeakReference<InputStream>> streams = Collections.synchronizedList(new ArrayList<>());
	
	@Inject
	public StreamInputCollection(){
		
	}
	
	public void add(InputStream stream)
	{
		streams.add(new WeakReference<>(stream));
	}

	public void remove(InputStream stream)
	{
		synchronized (streams) 
		{
			for(int i = 0;i < streams.size(); i++)
			{
				try
				{
					WeakReference<InputStream> ref = streams.get(i);
					if(ref != null)
					{
						InputStream temp = ref.get();
						// Matching is by identity. Entries whose stream was already collected are
						// pruned along the way, with i stepped back so the entry that slides into
						// the freed slot is not skipped.
						if(temp != null && stream != null && temp == stream)	
						{
							streams.remove(ref);
							break;
						}else
						if(temp == null){
							streams.remove(ref);
							i--;
						}
					}
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}
			}
		}
	}
	
	public void closeAll()
	{
		synchronized (streams) 
		{
			for(int i = 0;i < streams.size(); i++)
			{
				try
				{
					WeakReference<InputStream> ref = streams.get(i);
					if(ref != null)
					{
						InputStream stream = ref.get();
						if(stream != null)
						{
							try
							{
								// Two stream types are closed through their own methods and all
								// others through close. The entry is removed afterwards, even when
								// closing threw an IOException.
								if(stream instanceof CustomFileInputStream){
									((CustomFileInputStream)stream).closeUnderlying();
								}else
								if(stream instanceof ObjectInputStream){
									((ObjectInputStream)stream).forceClose();
								}else
									stream.close();
							}
							catch (IOException e)
							{
								e.printStackTrace();
							}
						}
							streams.remove(ref);
							i--;
						}
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}
			}
		}
	}
}
