/*
 * Driver for a container device reached over the serial interface. Each request is built as a
 * packet, sent through the shared interface, and accepted only when the answer comes back PARTIAL.
 * init stores the interface and the parameter map, and every other method then relies on that
 * interface, so init has to run first. inquire reads five data blocks and turns them into measures
 * keyed by type and channel. get_configuration exposes three editable text records.
 * set_configuration reads the same three values again and writes back only the records the user
 * changed.
 */
package root;

import c5277_configuration.ConfigurationRecord;
import c5277_configuration.TextfieldCR;

import c5277_interfaces.DeviceInfo;
import c5277_interfaces.LogHandler;
import c5277_interfaces.Packet;
import c5277_interfaces.enums.ECommandType;
import c5277_interfaces.enums.ELogType;
import c5277_interfaces.enums.EMeasureType;
import c5277_interfaces.enums.EProcResult;
import c5277_interfaces.events.Event;
import c5277_interfaces.instances.DeviceInstance;
import c5277_interfaces.instances.Instance;
import c5277_interfaces.interfaces.Interface;

import dataline.enums.ECRName;
import dataline.enums.EFunction;
import dataline.enums.EOperation;
import dataline.protocol.ContainerInfoBody;
import dataline.protocol.InterrogatorInfoBody;
import dataline.protocol.SerialPacket;
import dataline.protocol.TemperaturesArrayBody;
import dataline.protocol.primitives.DLDate;
import dataline.protocol.primitives.DLDateTime;
import dataline.protocol.primitives.DLFloat2b;
import dataline.protocol.primitives.DLString;
import dataline.protocol.primitives.DLTime;

import java.util.Calendar;
import java.util.HashMap;

public class x0008x0001_carrier_container extends DeviceInstance {
    
    /**
     * Hands the log handler and time delta to the base instance and sets the driver's version
     * string.
     */
    public x0008x0001_carrier_container(LogHandler l_log,long l_time_delta) {
            super(l_log,l_time_delta);
            version="0.1.0";
    }

    @Override
    public EProcResult init(Instance l_parent_gateway, Interface l_iface, HashMap<Integer, String> l_params) {
        EProcResult result=EProcResult.OK;
        
        iface=l_iface;
        params=l_params;
        
        return result;
    }

    @Override
    public EProcResult inquire(HashMap<Integer, Object> l_measures, HashMap<Integer, Event> l_events) {
        EProcResult result=EProcResult.FAULT;
        
        try
        {
            // Five reads run in fixed order, and each must answer PARTIAL before the next is sent.
            // The result is OK only when all five succeed. Only a first response without data is
            // reported as INVALID_DATA, and any other failure as FAULT.
            SerialPacket reqv_np=new SerialPacket(48,239,EOperation.READ,EFunction.GET_CONTAINER_INFO,null);
            reqv_np.build_data();
            Packet resp_packet=iface.communicate(reqv_np,-1,false);
            if(EProcResult.PARTIAL==resp_packet.get_result())
            {
                // Only this first answer is checked for missing data; the later answers are cast
                // to their body types without such a check.
                if(null!=resp_packet.get_data())
                {
                    ContainerInfoBody cib=(ContainerInfoBody)new SerialPacket(resp_packet).get_body();
                    
                    reqv_np=new SerialPacket(48,239,EOperation.READ,EFunction.GET_INTERROGATOR_INFO,null);
                    reqv_np.build_data();
                    resp_packet=iface.communicate(reqv_np,-1,false);
                    if(EProcResult.PARTIAL==resp_packet.get_result())
                    {
                        InterrogatorInfoBody iib=(InterrogatorInfoBody)new SerialPacket(resp_packet).get_body();
                        
                        reqv_np=new SerialPacket(48,239,EOperation.READ,EFunction.SETPOINT,null);
                        reqv_np.build_data();
                        resp_packet=iface.communicate(reqv_np,-1,false);
                        if(EProcResult.PARTIAL==resp_packet.get_result())
                        {
                            DLFloat2b setpoint=(DLFloat2b)new SerialPacket(resp_packet).get_body();
                            
                            reqv_np=new SerialPacket(48,239,EOperation.READ,EFunction.DATETIME,null);
                            reqv_np.build_data();
                            resp_packet=iface.communicate(reqv_np,-1,false);
                            if(EProcResult.PARTIAL==resp_packet.get_result())
                            {
                                DLDateTime datetime=(DLDateTime)new SerialPacket(resp_packet).get_body();
                                
                                reqv_np=new SerialPacket(48,239,EOperation.READ,EFunction.TEMPERATURES_ARRAY,null);
                                reqv_np.build_data();
                                resp_packet=iface.communicate(reqv_np,-1,false);
                                if(EProcResult.PARTIAL==resp_packet.get_result())
                                {
                                    TemperaturesArrayBody tab=(TemperaturesArrayBody)new SerialPacket(resp_packet).get_body();
                                    
                                    // Calendar.getInstance starts from the current moment in the
                                    // default zone, so every field is overwritten; the device
                                    // sends a two-digit year offset from 2000 and a one-based
                                    // month, so month 1 becomes Calendar's 0 (January).
                                    Calendar container_cal=Calendar.getInstance();
                                    container_cal.set(Calendar.YEAR,2000+datetime.get_date().get_year());
                                    container_cal.set(Calendar.MONTH,datetime.get_date().get_month()-1);
                                    container_cal.set(Calendar.DAY_OF_MONTH,datetime.get_date().get_day());
                                    container_cal.set(Calendar.HOUR_OF_DAY,datetime.get_time().get_hours());
                                    container_cal.set(Calendar.MINUTE,datetime.get_time().get_minutes());
                                    container_cal.set(Calendar.SECOND,datetime.get_time().get_seconds());
                                    // Without clearing milliseconds, the current moment's
                                    // milliseconds would leak into the stored timestamp.
                                    container_cal.set(Calendar.MILLISECOND,0);
                                    // The trip start is converted the same way, from the
                                    // interrogator block instead of the clock reading.
                                    Calendar trip_start_cal=Calendar.getInstance();
                                    trip_start_cal.set(Calendar.YEAR,2000+iib.get_trip_start_date().get_year());
                                    trip_start_cal.set(Calendar.MONTH,iib.get_trip_start_date().get_month()-1);
                                    trip_start_cal.set(Calendar.DAY_OF_MONTH,iib.get_trip_start_date().get_day());
                                    trip_start_cal.set(Calendar.HOUR_OF_DAY,iib.get_trip_start_time().get_hours());
                                    trip_start_cal.set(Calendar.MINUTE,iib.get_trip_start_time().get_minutes());
                                    // Trip start only carries hours and minutes, so seconds are
                                    // set to zero. Neither value carries milliseconds.
                                    trip_start_cal.set(Calendar.SECOND,0);
                                    trip_start_cal.set(Calendar.MILLISECOND,0);
                                    
                                    // The high byte of the key selects the channel of the measure type
                                    l_measures.put(EMeasureType.ID.get_id(),cib.get_container_id().get_value());
                                    l_measures.put(EMeasureType.SERIAL_NUMBER.get_id(),Long.toString(cib.get_sn().get_value()));
                                    l_measures.put(EMeasureType.SOFTWARE_VERSION.get_id(),Integer.toString(cib.get_sw_rev().get_value()));
                                    // Channel 1 of DATETIME holds the container clock and channel
                                    // 2 the trip start, both as epoch milliseconds in the default
                                    // time zone.
                                    l_measures.put(0x1000000|EMeasureType.DATETIME.get_id(),container_cal.getTimeInMillis());
                                    l_measures.put(0x2000000|EMeasureType.DATETIME.get_id(),trip_start_cal.getTimeInMillis());
                                    // The interval is divided by 60 before storing, so an interval
                                    // of 900 is stored as a period of 15.
                                    l_measures.put(EMeasureType.PERIOD.get_id(),iib.get_interval().get_value()/60);
                                    l_measures.put(EMeasureType.DATE.get_id(),iib.get_first_record().toString());
                                    l_measures.put(EMeasureType.RECORDS_QNT.get_id(),iib.get_records().get_value());
                                    // TEMPERATURE channels run 1 setpoint, 2 return, 3 supply, 4
                                    // to 6 the three USDA probes, and 7 cargo, all packed with the
                                    // same high-byte scheme.
                                    l_measures.put(0x1000000|EMeasureType.TEMPERATURE.get_id(),setpoint.get_value());
                                    l_measures.put(0x2000000|EMeasureType.TEMPERATURE.get_id(),tab.get_return().get_value());
                                    l_measures.put(0x3000000|EMeasureType.TEMPERATURE.get_id(),tab.get_supply().get_value());
                                    l_measures.put(0x4000000|EMeasureType.TEMPERATURE.get_id(),tab.get_usda1().get_value());
                                    l_measures.put(0x5000000|EMeasureType.TEMPERATURE.get_id(),tab.get_usda2().get_value());
                                    l_measures.put(0x6000000|EMeasureType.TEMPERATURE.get_id(),tab.get_usda3().get_value());
                                    l_measures.put(0x7000000|EMeasureType.TEMPERATURE.get_id(),tab.get_cargo().get_value());
                                    // MODE always gets a fixed literal rather than a value read
                                    // from the device.
                                    l_measures.put(EMeasureType.MODE.get_id(),"xxxxxxx");
                                    result=EProcResult.OK;
                                }
                            }
                        }
                    }
                }
                else
                    result=EProcResult.INVALID_DATA;
            }
        }
        catch(Exception ex)
        {
            // On any exception the interface is unlocked before the error is logged, and the
            // result becomes FAULT.
            iface.unlock();
            log(ELogType.ERR,ex);
            result=EProcResult.FAULT;
        }
        
        return result;
    }

    @Override
    public EProcResult exec(ECommandType l_command, int l_channel_num, byte[] l_param) {
        return EProcResult.UNSUPPORTED;
    }

    @Override
    public EProcResult get_configuration(HashMap<Integer, ConfigurationRecord> l_records, boolean l_uid_addressing) {
        // Three reads run in order, and the first answer that is not PARTIAL returns FAULT before
        // anything is put into l_records; l_uid_addressing is not used.
        EProcResult result=EProcResult.FAULT;
        
        try
        {
            SerialPacket reqv_np=new SerialPacket(48,239,EOperation.READ,EFunction.CONTAINER_ID,null);
            reqv_np.build_data();
            Packet resp_packet=iface.communicate(reqv_np,-1,false);
            if(EProcResult.PARTIAL!=resp_packet.get_result())
                return EProcResult.FAULT;
            DLString ci=(DLString)new SerialPacket(resp_packet).get_body();
            
            reqv_np=new SerialPacket(48,239,EOperation.READ,EFunction.DATETIME,null);
            reqv_np.build_data();
            resp_packet=iface.communicate(reqv_np,-1,false);
            if(EProcResult.PARTIAL!=resp_packet.get_result())
                return EProcResult.FAULT;
            DLDateTime datetime=(DLDateTime)new SerialPacket(resp_packet).get_body();
            
            reqv_np=new SerialPacket(48,239,EOperation.READ,EFunction.SETPOINT,null);
            reqv_np.build_data();
            resp_packet=iface.communicate(reqv_np,-1,false);
            if(EProcResult.PARTIAL!=resp_packet.get_result())
                return EProcResult.FAULT;
            DLFloat2b setpoint=(DLFloat2b)new SerialPacket(resp_packet).get_body();
            
            // Keys 1 to 3 are the same numbers set_configuration switches on; the patterns accept
            // 1 to 16 letters or digits, a date-time like 01.02.2003 04:05:06, and a signed
            // decimal such as -18.5.
            l_records.put(1,new TextfieldCR(1,ECRName.CONTAINER_ID.toString(),ci.get_value(),"^([a-zA-Z0-9]{1,16})$"));
            l_records.put(2,new TextfieldCR(2,ECRName.DATACORDER_DATETIME.toString(),datetime.toString(),"^(\\d{2}\\.\\d{2}\\.\\d{4} \\d{2}:\\d{2}:\\d{2})$"));
            l_records.put(3,new TextfieldCR(3,ECRName.SETPOINT.toString(),setpoint.toString(),"^([+-]?(\\d*[\\.])?\\d+)$"));
            
            result=EProcResult.OK;                
        }
        catch(Exception ex)
        {
            // Unlike inquire, this handler does not unlock the interface before returning FAULT.
            log(ELogType.ERR,ex);
            result=EProcResult.FAULT;
        }
        
        return result;
    }

    @Override
    public EProcResult set_configuration(HashMap<Integer, ConfigurationRecord> l_records, boolean l_uid_addressing) {
        // The current values are read first so that unchanged records can be skipped; the result
        // stays SENSELESS unless at least one write is confirmed, and the first rejected write
        // returns FAULT at once, so later records are not visited.
        EProcResult result;
        
        try
        {
            SerialPacket reqv_np=new SerialPacket(48,239,EOperation.READ,EFunction.CONTAINER_ID,null);
            reqv_np.build_data();
            Packet resp_packet=iface.communicate(reqv_np,-1,false);
            if(EProcResult.PARTIAL!=resp_packet.get_result())
                return EProcResult.FAULT;
            DLString ci=(DLString)new SerialPacket(resp_packet).get_body();
            
            reqv_np=new SerialPacket(48,239,EOperation.READ,EFunction.DATETIME,null);
            reqv_np.build_data();
            resp_packet=iface.communicate(reqv_np,-1,false);
            if(EProcResult.PARTIAL!=resp_packet.get_result())
                return EProcResult.FAULT;
            DLDateTime datetime=(DLDateTime)new SerialPacket(resp_packet).get_body();
            
            reqv_np=new SerialPacket(48,239,EOperation.READ,EFunction.SETPOINT,null);
            reqv_np.build_data();
            resp_packet=iface.communicate(reqv_np,-1,false);
            if(EProcResult.PARTIAL!=resp_packet.get_result())
                return EProcResult.FAULT;
            DLFloat2b setpoint=(DLFloat2b)new SerialPacket(resp_packet).get_body();
            
            result=EProcResult.SENSELESS;
            for(Integer index:l_records.keySet())
            {
                ConfigurationRecord cr=l_records.get(index);
                // Read-only records and records the user did not touch are passed over without any
                // device traffic.
                if(!cr.is_readonly())
                    if(cr.is_updated())
                    {
                        // The updated flag is cleared before deciding, and it is set again only
                        // after a confirmed write, so skipped or failed records end with the flag
                        // false.
                        cr.set_updated(false);
                        SerialPacket reqv_packet=null;
                        
                        switch(index)
                        {
                            case 1:
                                // A container ID equal to the one just read produces no packet, so
                                // the record is left with its flag cleared.
                                if(!cr.get_value().equals(ci.get_value()))
                                    reqv_packet=new SerialPacket(48,239,EOperation.WRITE,EFunction.CONTAINER_ID,new DLString(cr.get_value()));
                                break;
                            case 2:
                                // The value is split on whitespace into date and time halves,
                                // which matches the two-part pattern offered by get_configuration;
                                // this record is written whenever it is marked updated, without
                                // comparison to the device clock.
                                String[] parts=cr.get_value().split("\\s");
                                reqv_packet=new SerialPacket(48,239,EOperation.WRITE,EFunction.DATETIME,new DLDateTime(new DLDate(parts[0]),new DLTime(parts[1])));
                                break;
                            case 3:
                                // The check compares text, so a setpoint typed differently from
                                // setpoint.toString() still triggers a write even when the number
                                // is the same.
                                if(!cr.get_value().equals(setpoint.toString()))
                                    reqv_packet=new SerialPacket(48,239,EOperation.WRITE,EFunction.SETPOINT,new DLFloat2b(Float.parseFloat(cr.get_value())));
                                break;
                            // Keys other than 1 to 3 build no packet and are silently ignored.
                            default:
                                break;
                        }
                        
                        if(null!=reqv_packet)
                        {
                            reqv_packet.build_data();
                            resp_packet=iface.communicate(reqv_packet,-1,false);
                            // A write counts only when the exchange returns PARTIAL and the reply
                            // packet's operation is OK.
                            if(EProcResult.PARTIAL==resp_packet.get_result() && EOperation.OK==new SerialPacket(resp_packet).get_operation())
                            {
                                cr.set_updated(true);
                                result=EProcResult.OK;
                            }
                            else
                            {
                                return EProcResult.FAULT;
                            }
                        }
                    }
            }
        }
        catch(Exception ex)
        {
            // The interface is not unlocked here, and any flags already restored to true for
            // earlier records keep that value.
            log(ELogType.ERR,ex);
            result=EProcResult.FAULT;
        }
        
        return result;
    }

    @Override
    public EProcResult info(DeviceInfo l_info, boolean l_uid_addressing) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    
}
