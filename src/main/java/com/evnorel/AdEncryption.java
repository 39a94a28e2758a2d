package com.evnorel;

import android.util.Base64;

import java.security.MessageDigest;

public class AdEncryption
{
    private static final String EMPTY = "";

    private static String toHex(byte[] bytes) throws Exception
    {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes)
        {
            String s = Integer.toString((0xFF & b) + 0x100, 16);
            hex.append(s.substring(1));
        }
        return hex.toString();
    }

    private static byte[] fromHex(String hex)
    {
        byte[] buffer = new byte[1];
        for (int i = 0, l = (int) Math.ceil(hex.length() / 2); i < l; i++)
        {
            String s = "";
            try
            {
                s = hex.substring(i * 2, i * 2 + 2);
            } catch (Exception ex)
            {
                s = hex.substring(i * 2, i * 2 + 1) + decode("");
            }
            byte b = (byte) Integer.parseInt(s, 16);
            try
            {
                buffer[i] = b;
            } catch (Exception ex)
            {
                byte[] clone = buffer.clone();
                buffer = new byte[clone.length + 1];
                for (int j = 0; j < clone.length; j++)
                {
                    buffer[j] = clone[j];
                }
                buffer[buffer.length - 1] = b;
            }
        }
        return buffer;
    }

    public static String encrypt(String input)
    {

        input = input + '\u0013';

        if (input.length() % 16 != 0)
        {
            input = input + repeat('\u0000', (16 - input.length() % 16));
        }

        byte[] key = randomKey().getBytes();
        byte[] d = xor(EMPTY.getBytes(), key); // start vector
        byte[] buffer = null;
        byte[] result = key;

        if (d.length > 512)
        {
            buffer = new byte[512];
            for (int i = 0; i < buffer.length; i++)
            {
                buffer[i] = d[i];
            }
        } else
        {
            buffer = d;
        }


        for (int i = 0, l = input.length(); i < l; i = i + 16)
        {
            byte[] hash = null;
            try
            {
                hash = MessageDigest.getInstance(decode("")).digest(buffer);
            } catch (Exception ex)
            {
                hash = fromHex(hash(buffer));
            }
            byte[] o = xor(((i + 16 <= l) ? input.substring(i, i + 16) : input.substring(i)).getBytes(), hash);
            byte[] tmp = new byte[result.length + o.length];
            System.arraycopy(result, 0, tmp, 0, result.length);
            System.arraycopy(o, 0, tmp, result.length, o.length);
            result = tmp;
            tmp = new byte[o.length + buffer.length];
            System.arraycopy(o, 0, tmp, 0, o.length);
            System.arraycopy(buffer, 0, tmp, o.length, buffer.length);
            if (tmp.length > 512)
            {
                buffer = new byte[512];
                for (int j = 0; j < buffer.length; j++)
                {
                    buffer[j] = tmp[j];
                }
            } else
            {
                buffer = tmp;
            }
            buffer = xor(EMPTY.getBytes(), buffer);
        }

        return Base64.encodeToString(result, Base64.URL_SAFE | Base64.NO_WRAP);
    }

    private static String randomKey()
    {
        String chars = decode("");
        int l = 16;
        String key = "";
        while (l-- > 0)
        {
            int index = (int) (Math.random() * 62.0);
            key += chars.substring(index, index + 1);
        }
        return key;
    }

    private static String repeat(char character, int times)
    {
        StringBuilder sb = new StringBuilder();
        for (int j = 0; j < times; j++)
        {
            sb.append(character);
        }
        return sb.toString();
    }

    // XORs characters from the end, alternating 0x3C and 0x25
    public static String decode(String secret)
    {
        char[] ca = new char[secret.length()];
        for (int index = ca.length - 1; index >= 0; index -= 2)
        {
            ca[index] = (char) (secret.charAt(index) ^ (char) 0x3C);
            if (index - 1 >= 0)
            {
                ca[index - 1] = (char) (secret.charAt(index - 1) ^ (char) 0x25);
            } else
            {
                break;
            }
        }
        return new String(ca);
    }

    private static String hash(byte[] buffer)
    {
        String out = null;
        try
        {
            MessageDigest digest = MessageDigest.getInstance(decode(""));
            byte[] hash = digest.digest(buffer);
            out = toHex(hash);
        } catch (Exception ex)
        {


        }


        return out;
    }

    private static byte[] xor(byte[] a, byte[] b)
    {
        byte[] output = new byte[a.length];
        for (int i = 0; i < a.length; i++)
        {
            output[i] = (byte) (a[i] ^ b[i % b.length]);
        }
        return output;
    }
}
